<!DOCTYPE html>
<html lang="de"><head><meta charset="utf-8"><title>Impressum</title></head>
<body><h1>Impressum</h1><p>Seite vom Server.</p></body></html>
