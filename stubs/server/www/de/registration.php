<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Registrierung</title></head>
<body>
<h1>Registrierung</h1>
<p>Konto anlegen, Passwort zurücksetzen oder Profildaten ändern.</p>
</body>
</html>
