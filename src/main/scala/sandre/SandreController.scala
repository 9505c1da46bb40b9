/*
 * Answers SANDRE code messages over two tables. The inherited handlers work on the sandreCode
 * table, keyed by field then code, and their single-key reads take only field. The referential
 * methods use the DAO to reach the per-field referentialSandreCode rows, which record version,
 * update date and user.
 */
package sandre

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.sandreCode.model.SandreCode
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential
import play.api.libs.functional.syntax._
import play.api.libs.json._
import sandre.dao.ReferentialSandreCodeDao
import sandre.model.ReferentialSandreCode

class SandreController @Inject()(referentialSandreCodeDao: ReferentialSandreCodeDao)(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[SandreCode](db, "sandreCode", "field", "code") {
  /** A referential and the user that its stored row records. */
  val dataWithUser: Reads[ReferentialSandreCode] =
    ((__ \ "data").read[ReferentialSandreCode] and (__ \ "user").read[String])((data, user) => data.copy(user = Some(user)))

  /**
   * Eta-expanded into function values of the Referential.Handler shape.
   */
  val addSandre = create _
  val updateSandre = update _

  /**
   * Ignores the message and returns every referentialSandreCode row as a JSON array.
   */
  def getReferencialSandreCodes(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    Json.toJson(referentialSandreCodeDao.getAll).toString

  /**
   * A message with no string field member gets the 400 error JSON from answer.
   */
  def getReferencialSandreCode(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, ReferentialSandreCode.fieldReads)(field => Json.toJson(referentialSandreCodeDao.get(field)))

  /**
   * Expects {data, user}: the outer user replaces any user inside data before the insert, and the
   * DAO's result is returned under insert.
   */
  def addReferencialSandre(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, dataWithUser)(data => Json.obj("insert" -> referentialSandreCodeDao.insert(data)))

  /**
   * Same input as the insert, but the DAO's update result is returned under update.
   */
  def updateReferencialSandre(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, dataWithUser)(data => Json.obj("update" -> referentialSandreCodeDao.update(data)))
}
