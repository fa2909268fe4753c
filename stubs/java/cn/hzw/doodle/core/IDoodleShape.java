// Stand-in for Doodle (cn.hzw.doodle; no registry serves it): IDoodleShape, the shape a brush stroke makes.
package cn.hzw.doodle.core;

public interface IDoodleShape {
}
