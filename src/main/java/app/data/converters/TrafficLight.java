/*
 * Three ordered constants, Green, Yellow and Red, with ordinals 0 to 2.
 */
package app.data.converters;

public enum TrafficLight {
    Green,
    Yellow,
    Red;
}
