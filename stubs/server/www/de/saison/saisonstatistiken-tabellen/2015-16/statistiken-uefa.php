<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Statistiken UEFA</title></head>
<body>
<h1>Statistiken UEFA</h1>
<p>Torschützen: Samuel Huber 1</p>
</body>
</html>
