<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Meine Mitgliedschaft</title></head>
<body>
<h1>Meine Mitgliedschaft</h1>
<p>Mitgliedsnummer, Beitrag und Vorteile deiner Mitgliedschaft.</p>
</body>
</html>
