<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Vorverkauf für Mitglieder</title></head>
<body>
<h1>Vorverkauf für Mitglieder</h1>
<p>Mitglieder erhalten Tickets für das Cupspiel 48 Stunden vor dem freien Verkauf.</p>
</body>
</html>
