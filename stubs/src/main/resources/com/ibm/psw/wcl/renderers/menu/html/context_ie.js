// Stand-in for the widget library's context menu script: builds the menus a pop-up menu renderer
// describes and shows them as a list of links beside the launcher.
var contextMenus = {};
var contextMenuTimer = null;
function UilMenuItem(text, enabled, url, onclick, submenu, icon, isDefault) {
  this.text = text; this.enabled = enabled; this.url = url; this.onclick = onclick;
  this.submenu = submenu; this.icon = icon; this.isDefault = isDefault;
}
function ContextMenu(id, isLTR) { this.id = id; this.isLTR = isLTR; this.items = []; }
ContextMenu.prototype.add = function (item) { this.items.push(item); };
ContextMenu.prototype.addSeparator = function () { this.items.push(null); };
ContextMenu.prototype.toElement = function () {
  var list = document.createElement('ul');
  list.className = 'wclContextMenu';
  list.dir = this.isLTR ? 'ltr' : 'rtl';
  for (var i = 0; i < this.items.length; i++) {
    var item = this.items[i], entry = document.createElement('li');
    if (item == null) { entry.appendChild(document.createElement('hr')); list.appendChild(entry); continue; }
    var label = item.enabled && (item.url || item.onclick) ? document.createElement('a') : document.createElement('span');
    if (item.icon) { var img = document.createElement('img'); img.src = item.icon; img.alt = ''; label.appendChild(img); }
    label.appendChild(document.createTextNode(item.text));
    if (label.tagName == 'A') {
      label.href = item.url ? item.url : '#';
      if (item.onclick) label.onclick = new Function(item.onclick);
    }
    if (item.isDefault) label.style.fontWeight = 'bold';
    entry.appendChild(label);
    if (item.submenu) entry.appendChild(item.submenu.toElement());
    list.appendChild(entry);
  }
  return list;
};
function createContextMenu(id, isLTR) { return contextMenus[id] = new ContextMenu(id, isLTR); }
function getContextMenu(id) { return contextMenus[id] ? contextMenus[id] : null; }
function contextMenuPreloadImage(url) { new Image().src = url; }
function hideContextMenu() {
  var shown = document.getElementById('wclContextMenuShown');
  if (shown) shown.parentNode.removeChild(shown);
}
function setMenuTimer() { contextMenuTimer = setTimeout(hideContextMenu, 1000); }
function showContextMenu(id, target) {
  var menu = getContextMenu(id);
  if (menu == null) return false;
  hideContextMenu();
  if (contextMenuTimer) clearTimeout(contextMenuTimer);
  var anchor = target ? target : (window.event ? window.event.srcElement : null);
  var box = document.createElement('div');
  box.id = 'wclContextMenuShown';
  box.style.position = 'absolute';
  box.style.zIndex = 1000;
  box.style.background = '#ffffff';
  box.style.border = '1px solid #405380';
  box.onmouseover = function () { if (contextMenuTimer) clearTimeout(contextMenuTimer); };
  box.onmouseout = setMenuTimer;
  box.appendChild(menu.toElement());
  var r = anchor && anchor.getBoundingClientRect ? anchor.getBoundingClientRect() : {left: 0, bottom: 0};
  box.style.left = (r.left + window.pageXOffset) + 'px';
  box.style.top = (r.bottom + window.pageYOffset) + 'px';
  document.body.appendChild(box);
  return false;
}
// Saves the chosen command in the menu's hidden field and posts the menu's form.
function doPop(formName, saveField, modelID, saveFieldName, cmdFieldName, cmd, whName) {
  var form = document.forms[formName];
  if (!form) return false;
  if (form.elements[saveFieldName]) form.elements[saveFieldName].value = modelID;
  if (cmdFieldName && cmd) {
    var field = form.elements[cmdFieldName];
    if (!field) {
      field = document.createElement('input'); field.type = 'hidden'; field.name = cmdFieldName; form.appendChild(field);
    }
    field.value = decodeURIComponent(cmd.replace(/\+/g, ' '));
  }
  hideContextMenu();
  form.submit();
  return false;
}
