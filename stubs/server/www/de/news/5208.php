<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Nachwuchs gewinnt Hallenturnier</title></head>
<body>
<h1>Nachwuchs gewinnt Hallenturnier</h1>
<p>Die U15 gewinnt das Hallenturnier ohne Niederlage.</p>
</body>
</html>
