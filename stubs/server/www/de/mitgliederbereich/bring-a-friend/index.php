<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Bring a Friend</title></head>
<body>
<h1>Bring a Friend</h1>
<p>Wirb ein neues Mitglied und sichere dir ein Dankeschön.</p>
</body>
</html>
