<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Neuer Trainer vorgestellt</title></head>
<body>
<h1>Neuer Trainer vorgestellt</h1>
<p>Der Verein stellt den neuen Cheftrainer der ersten Mannschaft vor.</p>
</body>
</html>
