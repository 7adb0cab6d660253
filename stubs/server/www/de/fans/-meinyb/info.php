<!DOCTYPE html>
<html lang="de">
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>Meine Fanzone – Info</title></head>
<body>
<h1>Meine Fanzone – Info</h1>
<p>Foto aufnehmen, Teilnahmebedingungen akzeptieren und hochladen.</p>
</body>
</html>
