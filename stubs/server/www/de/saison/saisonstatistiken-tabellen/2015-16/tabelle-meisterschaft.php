<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Tabelle Meisterschaft</title></head>
<body>
<h1>Tabelle Meisterschaft</h1>
<table>
<tr><th>Rang</th><th>Team</th><th>Spiele</th><th>Punkte</th></tr>
<tr><td>1</td><td>FC Example</td><td>21</td><td>47</td></tr>
<tr><td>2</td><td>SC Lindental</td><td>21</td><td>41</td></tr>
<tr><td>3</td><td>FC Birkenau</td><td>21</td><td>35</td></tr>
</table>
</body>
</html>
