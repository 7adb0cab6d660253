<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Sieg im Spitzenspiel</title></head>
<body>
<h1>Sieg im Spitzenspiel</h1>
<p>Mit einem 1:0 gegen SC Lindental bleibt der FC Example an der Tabellenspitze.</p>
</body>
</html>
