<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>An- und Abreise</title></head>
<body>
<h1>An- und Abreise</h1>
<p>Mit dem Tram bis Haltestelle Stadion, ab 90 Minuten vor Anpfiff im Takt von 5 Minuten.</p>
</body>
</html>
