/*
 * Abstract class with no members; subclasses gain only its type.
 */
package com.zalnevik.imkotlin.di.module.user

abstract class ModuleBase{
}
