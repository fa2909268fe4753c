// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodlePen, what the finger draws with (brush, text ...).
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
