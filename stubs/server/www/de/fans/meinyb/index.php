<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Meine Fanzone</title></head>
<body>
<h1>Meine Fanzone</h1>
<p>Zeig uns Dein Bild vom Match und werde Teil der Fanwand.</p>
<p><a href="btd://share?Ich%20bin%20dabei%20auf%20der%20Fanwand%21">Mit Freunden teilen</a></p>
<p><a href="btd://loadFullScreen?url=https%3A%2F%2Fclub-app.example%2Fde%2Ffans%2F-meinyb%2Finfo.php">So funktioniert es</a></p>
</body>
</html>
