/*
 * Lists the departments, and finds the departments that hold at least one city by matching the
 * city table's department codes with the department table in Scala.
 */
package departments.controller

import fr.aquasys.daeau.referentials.city.model.City
import fr.aquasys.daeau.{Daeau, Table}
import javax.inject.Inject
import util.Referential.list
import play.api.libs.json._

class DepartmentController @Inject()(implicit db: Daeau) {
  private val departments = new Table[JsObject](db, "department", "code")(Daeau.rowFormat)
  private val cities = new Table[City](db, "city", "code")

  val getAll = list("department")

  /** The departments that at least one city lies in. */
  def getAllUsedDepartment(message: JsValue, headers: Map[String, Any], module: String, user: String): String = {
    // Cities without a department code add nothing, and the message is never read.
    val used = cities.getAll.flatMap(_.departmentCode).toSet
    Json.toJson(departments.getAll.filter(department => used(Daeau.text(department("code"))))).toString
  }
}
