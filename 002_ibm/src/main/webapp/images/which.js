/* Which browser shows the page: the scorecard's context menus read is.ie and is.ie7up. */
var is = {
    ie: navigator.userAgent.indexOf("MSIE") != -1,
    ie7up: navigator.userAgent.indexOf("MSIE") != -1 && parseFloat(navigator.userAgent.split("MSIE")[1]) >= 7
};
