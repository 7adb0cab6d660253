<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Best Player Voting</title></head>
<body>
<h1>Best Player Voting</h1>
<p>Wähle den besten Spieler des heutigen Spiels.</p>
<p><a href="btd://profile?playerUrl=appfeed/de_player_10.json">Spielerprofil ansehen</a></p>
</body>
</html>
