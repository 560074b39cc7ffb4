// Stand-in for AndroidPicker's county entity.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
