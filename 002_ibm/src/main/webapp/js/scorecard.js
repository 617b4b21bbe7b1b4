/* The context menus of the scorecard tables (written by BPMObjectAttributeContextMenuText in 010_ui): a menu is a
   hidden div shown under its link; an item with a submenu shows that div beside it. Plainest working form. */
var WBSECMopen = [];

function WBSECMhideFrom(level) {
    while (WBSECMopen.length > level) {
        var m = document.getElementById(WBSECMopen.pop());
        if (m) m.style.visibility = 'hidden';
    }
}

function WBSECMshowAt(menuId, anchor, beside, level) {
    var menu = document.getElementById(menuId);
    if (!menu || !anchor) return;
    WBSECMhideFrom(level - 1);
    var r = anchor.getBoundingClientRect();
    menu.style.left = (window.pageXOffset + (beside ? r.right : r.left)) + 'px';
    menu.style.top = (window.pageYOffset + (beside ? r.top : r.bottom)) + 'px';
    menu.style.zIndex = 100 + level;
    menu.style.visibility = 'visible';
    WBSECMopen.push(menuId);
}

function WBSECMshowRootMenu(objectId, menuId, imageId) {
    var shown = WBSECMopen.length > 0 && WBSECMopen[0] == menuId;
    WBSECMhideFrom(0);
    if (!shown) WBSECMshowAt(menuId, document.getElementById(menuId + '_A'), false, 1);
}

function WBSECMshowImage(imageId) { var i = document.getElementById(imageId); if (i) i.style.visibility = 'visible'; }
function WBSECMhideImage(imageId) { }

function WBSECMhandleMenuItemTD(tdId, enabled, over, subMenuId, level) {
    var td = document.getElementById(tdId);
    if (td) td.style.backgroundColor = (over && enabled) ? '#dde4ee' : '';
    if (over && subMenuId) WBSECMshowAt(subMenuId, td, true, level + 1);
    else if (over) WBSECMhideFrom(level);
}

function WBSECMfocusSubMenu(level, itemAnchorId) {
    var a = document.getElementById(itemAnchorId);
    if (a) a.focus();
    return false;
}

function WBSECMfocusMenu(event, hasSubMenu, enabled, level) {
    if (event && event.keyCode == 27) { WBSECMhideFrom(0); return false; }
    return true;
}

function WBSECMdoNothing() { return false; }

function WBSECMdoAction(url, external, inline) {
    WBSECMhideFrom(0);
    if (external) window.open(url); else location.href = url;
    return false;
}

document.addEventListener('click', function (e) {
    var t = e.target;
    while (t && t != document) { if (t.id && /WBSECM/.test(t.id)) return; t = t.parentNode; }
    WBSECMhideFrom(0);
});
