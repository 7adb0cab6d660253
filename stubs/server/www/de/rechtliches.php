<!DOCTYPE html>
<html lang="de"><head><meta charset="utf-8"><title>Rechtliches</title></head>
<body><h1>Rechtliches</h1><p>Seite vom Server.</p></body></html>
