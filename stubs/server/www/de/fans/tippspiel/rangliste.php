<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Rangliste</title></head>
<body>
<h1>Rangliste</h1>
<p>1. Fan Eins – 12 Punkte</p>
<p>2. Fan Zwei – 9 Punkte</p>
</body>
</html>
