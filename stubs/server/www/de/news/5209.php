<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><title>Stadionumbau schreitet voran</title></head>
<body>
<h1>Stadionumbau schreitet voran</h1>
<p>Die neue Gegentribüne wird im Sommer fertig.</p>
</body>
</html>
