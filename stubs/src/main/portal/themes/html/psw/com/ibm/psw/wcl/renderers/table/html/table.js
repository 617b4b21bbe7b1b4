// Stand-in for the widget library's table script: the stand-in tables post plain forms and links, so no
// page calls a function of it.
