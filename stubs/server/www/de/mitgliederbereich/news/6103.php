<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Blick hinter die Kulissen</title></head>
<body>
<h1>Blick hinter die Kulissen</h1>
<p>Ein Rundgang durch die Kabine und den Spielertunnel, exklusiv für Mitglieder.</p>
</body>
</html>
