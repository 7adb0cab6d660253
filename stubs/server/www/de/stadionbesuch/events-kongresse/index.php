<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Events und Kongresse</title></head>
<body>
<h1>Events und Kongresse</h1>
<p>Räume für 20 bis 800 Personen, an spielfreien Tagen buchbar.</p>
</body>
</html>
