package callarex.sapphire;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

public class common {
/**
 * Created eagerly at class load, so it is never null.
 */
private static common mostCurrent = new common();
/**
 * Stays null until assigned elsewhere.
 */
public Common __c = null;
public static SQL _mysql = null;
public static boolean _badmin = false;
public static float _scaleh = 0f;
public static float _scalev = 0f;
public static float _scaled = 0f;
public static float _scalet = 0f;
public static String  _process_globals() throws Exception{
_mysql = new SQL();
_badmin = false;
return "";
}
public static String  _createtables(BA _ba) throws Exception{
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS players (name TEXT)");
_mysql.ExecNonQuery("CREATE TABLE IF NOT EXISTS bets (entry TEXT, name TEXT, win INTEGER, place INTEGER)");
return "";
}
public static String  _cleartables(BA _ba) throws Exception{
_mysql.ExecNonQuery("DELETE FROM players");
_mysql.ExecNonQuery("DELETE FROM bets");
return "";
}
/**
 * Reads the rows of the query into a List of String arrays, one element a column. A limit of 0
 * reads every row.
 */
public static List  _executememorytable(BA _ba,SQL _sql,String _query,String[] _args,int _limit) throws Exception{
List _table = new List();
_table.Initialize();
try (Cursor _cur = _sql.ExecQuery2(_query,_args)) {
while (_cur.moveToNext() && (_limit==0 || _table.getSize()<_limit)) {
String[] _row = new String[_cur.getColumnCount()];
for (int _col = 0;_col < _row.length;_col++) {
_row[_col] = _cur.getString(_col);
 }
_table.Add((Object)(_row));
 }
}
return _table;
}
/**
 * A modal dialog with a text box. Returns the typed text on OK and "" otherwise.
 */
public static String  _inputbox(BA _ba,String _prompt,String _title,String _default,String _hint) throws Exception{
EditText _txt = new EditText(_ba.context);
_txt.setText(_default);
_txt.setHint(_hint);
AlertDialog.Builder _builder = new AlertDialog.Builder(_ba.context).setTitle(_title).setMessage(_prompt).setView(_txt);
if (Msgbox.showModal(_builder,"OK","","Cancel")==Common.DialogResponse.POSITIVE) {
return _txt.getText().toString();
 };
return "";
}
/**
 * Moves and sizes a view from the 480x800 design to this screen: Left and Width by _scaleh, Top and
 * Height by _scalev.
 */
public static String  _scaleview(BA _ba,ConcreteViewWrapper _v) throws Exception{
_v.setLeft((int) (_v.getLeft()*_scaleh));
_v.setTop((int) (_v.getTop()*_scalev));
_v.setWidth((int) (_v.getWidth()*_scaleh));
_v.setHeight((int) (_v.getHeight()*_scalev));
return "";
}
/**
 * Scales a view with text as _scaleview does, and its text size by _scalet.
 */
public static String  _scaletext(BA _ba,TextViewWrapper<?> _v) throws Exception{
_scaleview(_ba,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),_v.getObject()));
_v.setTextSize((float) (_v.getTextSize()*_scalet));
return "";
}
public static String  _scalelabel(BA _ba,TextViewWrapper<?> _v) throws Exception{
return _scaletext(_ba,_v);
}
public static String  _scalebutton(BA _ba,TextViewWrapper<?> _v) throws Exception{
return _scaletext(_ba,_v);
}
public static String  _scalespinner(BA _ba,anywheresoftware.b4a.objects.ViewWrapper<?> _v) throws Exception{
return _scaleview(_ba,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),_v.getObject()));
}
public static String  _scalepanel(BA _ba,anywheresoftware.b4a.objects.ViewWrapper<?> _v) throws Exception{
return _scaleview(_ba,AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),_v.getObject()));
}
}
