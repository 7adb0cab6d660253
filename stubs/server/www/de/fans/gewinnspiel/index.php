<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Gewinnspiel</title></head>
<body>
<h1>Gewinnspiel</h1>
<p>Beantworte die Frage und gewinne zwei Tickets.</p>
<p><a href="btd://gallery?appfeed/de_gallery_5102.json">Bilder der letzten Gewinner</a></p>
</body>
</html>
