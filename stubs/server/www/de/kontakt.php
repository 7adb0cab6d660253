<!DOCTYPE html>
<html lang="de"><head><meta charset="utf-8"><title>Kontakt</title></head>
<body><h1>Kontakt</h1><p>Seite vom Server.</p></body></html>
