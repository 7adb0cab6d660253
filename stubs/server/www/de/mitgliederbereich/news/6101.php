<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Einladung zur Mitgliederversammlung</title></head>
<body>
<h1>Einladung zur Mitgliederversammlung</h1>
<p>Die Mitgliederversammlung findet am 15. April im Stadion statt.</p>
</body>
</html>
