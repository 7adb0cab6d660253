<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Statistiken Meisterschaft</title></head>
<body>
<h1>Statistiken Meisterschaft</h1>
<p>Torschützen: Samuel Huber 11, David Roth 7, Nico Meier 5</p>
</body>
</html>
