<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Statistiken Schweizer Cup</title></head>
<body>
<h1>Statistiken Schweizer Cup</h1>
<p>Torschützen: David Roth 2, Samuel Huber 1, Nico Meier 1</p>
</body>
</html>
