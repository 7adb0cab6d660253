<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Vertragsverlängerung im Sturm</title></head>
<body>
<h1>Vertragsverlängerung im Sturm</h1>
<p>Unser Stürmer verlängert seinen Vertrag um zwei Jahre.</p>
</body>
</html>
