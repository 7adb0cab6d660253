<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Tippspiel</title></head>
<body>
<h1>Tippspiel</h1>
<p>Tippe das Resultat des nächsten Spiels.</p>
<p><a href="btd://loadUrl?url=https%3A%2F%2Fclub-app.example%2Fde%2Ffans%2Ftippspiel%2Frangliste.php">Zur Rangliste</a></p>
</body>
</html>
