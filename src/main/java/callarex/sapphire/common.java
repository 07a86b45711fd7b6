package callarex.sapphire;

import anywheresoftware.b4a.keywords.Common;

public class common {
/**
 * Created eagerly at class load, so it is never null.
 */
private static common mostCurrent = new common();
/**
 * Stays null until assigned elsewhere.
 */
public Common __c = null;
public static SQL_PLACEHOLDER_UNUSED_DO_NOT_EMIT _unused_guard_ignore = null;
}
