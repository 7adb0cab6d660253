<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Barrierefrei</title></head>
<body>
<h1>Barrierefrei</h1>
<p>Rollstuhlplätze im Sektor A, Zugang über den Lift beim Haupteingang.</p>
</body>
</html>
