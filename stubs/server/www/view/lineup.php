<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>Aufstellung</title></head>
<body>
<h1>Aufstellung</h1>
<div id="home"><h2>Heim</h2><ol><li>Tim Graf</li><li>Noah Keller</li><li>Luca Berger</li><li>Elias Frei</li></ol></div>
<div id="away"><h2>Gast</h2><ol><li>Marco Rossi</li><li>Jan Widmer</li><li>Nico Huber</li><li>Leon Baumann</li></ol></div>
<script>
  var team = /[?&]team=(home|away)/.exec(location.search);
  if (team) { document.getElementById(team[1] === "home" ? "away" : "home").style.display = "none"; }
</script>
</body>
</html>
