<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Fanclubs</title></head>
<body>
<h1>Fanclubs</h1>
<p>Alle Fanclubs auf einen Blick.</p>
</body>
</html>
