/*
 * Holds a teacher profile: avatar, name, country, age, an integer education value, average star
 * rating, evaluation count and a boolean sex flag.
 */
package com.elsario.data.response.elsario;

public class Teacher {
    public String avatar;

    public Integer education;

    public String name;

    public Double avgStarRating;
    public Integer countEvaluate;
    public Integer age;
    public boolean sex;
    public String countryName;
}
