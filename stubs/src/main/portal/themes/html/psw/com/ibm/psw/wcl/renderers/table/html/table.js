// Stand-in for the widget library's table script: the stand-in tables post plain forms and links. The BPM table
// renderers call doRTgl (a radio of a single-selection column) and doTgl (a check box of a multiple-selection
// column) on a click; the box the user clicked stays as the click left it.
function doRTgl(box) { return true; }
function doTgl(box) { return true; }
