<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Derby-Sieg gegen Lindental</title></head>
<body>
<h1>Derby-Sieg gegen Lindental</h1>
<p>Der FC Example gewinnt das Derby gegen SC Lindental mit 2:1.</p>
</body>
</html>
