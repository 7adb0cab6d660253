<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Hospitality</title></head>
<body>
<h1>Hospitality</h1>
<p>Logen und Business-Seats mit Verpflegung vor, während und nach dem Spiel.</p>
</body>
</html>
