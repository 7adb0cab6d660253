<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Gastronomie</title></head>
<body>
<h1>Gastronomie</h1>
<p>Verpflegungsstände in allen Sektoren, das Restaurant ist ab 2 Stunden vor Anpfiff offen.</p>
</body>
</html>
