<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Social Stream</title></head>
<body>
<h1>Social Stream</h1>
<ul>
<li>Was für ein Derby! Danke für die Unterstützung.</li>
<li>Heute Training um 10 Uhr, Zuschauer willkommen.</li>
<li>Neue Bilder vom Stadionfest sind online.</li>
</ul>
</body>
</html>
