<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Fanmarsch</title></head>
<body>
<h1>Fanmarsch</h1>
<p>Treffpunkt zum Fanmarsch: 90 Minuten vor Anpfiff am Bahnhof.</p>
</body>
</html>
