package util

import fr.aquasys.daeau.{Daeau, Table}
import fr.aquasys.rabbitmq.api.AquaparcOptions
import fr.aquasys.rabbitmq.util.ErrorUtil.getJsonError
import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.functional.syntax._
import play.api.libs.json._

/**
 * The handlers that the referentials share, over the daeau table `name` whose rows are keyed by `key`.
 * Reads, count-deletes and deletes take the key from the message, replace takes it with its replacement
 * (`replaceCode` for `code`), deleteMultiple takes an array of keys.
 */
abstract class Referential[T](db: Daeau, name: String, key: String*)(implicit format: OFormat[T], logUtil: LogUtil) {
  val table = new Table[T](db, name, key: _*)
  val keyRead: Reads[String] = (__ \ key.head).read[JsValue].map(Daeau.text)

  def answer[A](message: JsValue, reads: Reads[A])(valid: A => JsValue): String =
    message.validate(reads).fold(_ => getJsonError(logUtil, s"Can't validate $name input", 400), valid(_).toString)

  def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String = Json.toJson(table.getAll).toString

  def getCount(message: JsValue, headers: Map[String, Any], module: String, user: String): String = table.count().toString

  def get(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, keyRead)(code => Json.toJson(table.get(code)))

  def create(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, format)(item => Json.obj("insert" -> table.insert(item)))

  def update(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, format)(item => Json.obj("update" -> table.update(item)))

  def getCountDelete(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, keyRead)(code => Json.obj("value" -> table.getCountDelete(code)))

  def delete(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, keyRead)(code => Json.obj("value" -> table.delete(code)))

  def deleteMultiple(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, Reads.seq[JsValue])(codes => Json.obj("value" -> codes.map(code => table.delete(Daeau.text(code))).sum))

  def purge(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    Json.obj("value" -> table.purge()).toString

  def replace(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, keyRead and (__ \ s"replace${key.head.capitalize}").read[JsValue].map(Daeau.text) tupled) {
      case (code, newCode) => Json.obj("update" -> table.replace(code, newCode), "insert" -> 0, "delete" -> 0)
    }

  /** The routes that the plain referential modules share: getAll, get, getCount, create, update and delete, under these keys. */
  def routes(keys: String*): Seq[(Referential.Handler, String, Option[Class[_]], Option[AquaparcOptions])] =
    Seq[Referential.Handler](getAll, get, getCount, create, update, delete).zip(keys).map { case (handler, key) => (handler, key, None, None) }
}

object Referential {
  type Handler = (JsValue, Map[String, Any], String, String) => String

  /** A handler that lists the rows of the daeau table `name` as they are. */
  def list(name: String)(implicit db: Daeau): Handler = {
    val table = new Table[JsObject](db, name, "code")(Daeau.rowFormat)
    (_, _, _, _) => Json.toJson(table.getAll).toString
  }
}
