package com.jaltevel.constructure.di.module;

import dagger.Module;

/**
 * Module底下的类被作为提供者，用以存放多个提供方法的集合类，一种最简单的模块就是
 * 充当了Constructor的角色，即通过构造函数的形式提供，不过这在实际开发中几乎不会用，
 * 因为绝多数类都必须用依赖注入框架来帮我们构造
 * @MODULE：表明的是这个类是Constructor的一个集合，很容易理解，这个类作为其他类的
 * 构造提供者
 */
@Module
public class ActivityModule {
}
