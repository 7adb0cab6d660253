<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Saisonkalender</title></head>
<body>
<h1>Saisonkalender</h1>
<ul>
<li>Sa 15.03. 18:00 FC Example – SC Lindental</li>
<li>Sa 11.08. 18:00 FC Example – FC Birkenau</li>
<li>Sa 18.10. 20:30 FC Birkenau – FC Example (Cup)</li>
</ul>
</body>
</html>
