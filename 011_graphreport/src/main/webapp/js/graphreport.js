/*
 * Script functions the graph pages call (GraphTag and the navigator's graph movie write calls to them).
 * Pages that show a graph include it: <script type="text/javascript" src="/js/graphreport.js"></script>
 */

/*
 * Writes the object and embed elements that show a chart movie in the page: prefix is the page's scheme ("http:"
 * or "https:", or "" for the page's own) for the player's download location, movie the movie's URL, flashVars the
 * movie's parameters (where it reads its data), then the movie's id, height, width, scale, alignment and whether it
 * is transparent ("true").
 */
function embedFlash(prefix, movie, flashVars, id, height, width, scale, salign, transparent) {
    var wmode = (transparent == "true") ? "transparent" : "window";
    var params = "<param name=\"allowScriptAccess\" value=\"sameDomain\" />"
        + "<param name=\"movie\" value=\"" + movie + "\" />"
        + "<param name=\"flashvars\" value=\"" + flashVars + "\" />"
        + "<param name=\"quality\" value=\"high\" />"
        + "<param name=\"bgcolor\" value=\"#FFFFFF\" />"
        + "<param name=\"wmode\" value=\"" + wmode + "\" />"
        + (scale ? "<param name=\"scale\" value=\"" + scale + "\" />" : "")
        + (salign ? "<param name=\"salign\" value=\"" + salign + "\" />" : "");
    document.write("<object classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\""
        + " codebase=\"" + prefix + "//fpdownload.macromedia.com/get/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\""
        + " width=\"" + width + "\" height=\"" + height + "\" id=\"" + id + "\" align=\"middle\">"
        + params
        + "<embed src=\"" + movie + "\" flashvars=\"" + flashVars + "\" quality=\"high\" bgcolor=\"#FFFFFF\""
        + " wmode=\"" + wmode + "\"" + (scale ? " scale=\"" + scale + "\"" : "") + (salign ? " salign=\"" + salign + "\"" : "")
        + " width=\"" + width + "\" height=\"" + height + "\" name=\"" + id + "\" align=\"middle\""
        + " allowScriptAccess=\"sameDomain\" type=\"application/x-shockwave-flash\""
        + " pluginspage=\"" + prefix + "//www.macromedia.com/go/getflashplayer\" />"
        + "</object>");
}
