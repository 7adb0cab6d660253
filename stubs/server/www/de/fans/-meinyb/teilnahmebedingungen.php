<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Teilnahmebedingungen</title></head>
<body>
<h1>Teilnahmebedingungen</h1>
<p>Mit dem Hochladen erlaubst Du uns, Dein Foto in der App zu zeigen.</p>
</body>
</html>
