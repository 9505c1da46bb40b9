// Stand-in for the maker's daeau data layer: every DAO is a Table of JSON rows held in memory by key,
// loaded on first use from <daeau.data>/<table>.json where that file exists.
package fr.aquasys.daeau

import java.nio.file.{Files, Paths}
import javax.inject.{Inject, Singleton}
import play.api.Configuration
import play.api.libs.json._

import scala.collection.concurrent.TrieMap

@Singleton
class Daeau @Inject()(configuration: Configuration) {
  private val tables = TrieMap.empty[String, TrieMap[String, JsObject]]

  def rows(name: String, keyOf: JsObject => String): TrieMap[String, JsObject] = tables.getOrElseUpdate(name, {
    val file = Paths.get(configuration.get[String]("daeau.data"), s"$name.json")
    val seed = if (Files.exists(file)) Json.parse(Files.readAllBytes(file)).as[Seq[JsObject]] else Nil
    TrieMap.from(seed.map(row => keyOf(row) -> row))
  })
}

object Daeau {
  implicit val rowFormat: OFormat[JsObject] = OFormat(Reads.JsObjectReads, OWrites[JsObject](identity))

  def text(value: JsValue): String = value match {
    case JsString(string) => string
    case other => other.toString
  }
}

/** The rows of one table, keyed by the values of the key fields; a row written without its key gets the next number. */
class Table[T](db: Daeau, name: String, key: String*)(implicit format: OFormat[T]) {
  def keyOf(row: JsObject): String = key.map(field => (row \ field).asOpt[JsValue].fold("")(Daeau.text)).mkString("/")

  lazy val rows: TrieMap[String, JsObject] = db.rows(name, keyOf)

  def getAll: Seq[T] = rows.values.map(_.as[T]).toSeq

  def get(code: String): Option[T] = rows.get(code).map(_.as[T])

  def count(): Int = rows.size

  def insert(item: T): Int = insertRow(format.writes(item))

  def insertRow(row: JsObject): Int = {
    val keyed = if ((row \ key.head).isDefined) row else row + (key.head -> JsNumber(rows.keys.flatMap(_.toIntOption).maxOption.getOrElse(0) + 1))
    rows.putIfAbsent(keyOf(keyed), keyed).fold(1)(_ => 0)
  }

  def update(item: T): Int = {
    val row = format.writes(item)
    rows.replace(keyOf(row), row).fold(0)(_ => 1)
  }

  def getCountDelete(code: String): Int = if (rows.contains(code)) 1 else 0

  def delete(code: String): Int = rows.remove(code).size

  def purge(): Int = {
    val deleted = rows.size
    rows.clear()
    deleted
  }

  def replace(code: String, newCode: String): Int = rows.remove(code).fold(0) { row =>
    val newKey = row(key.head) match {
      case JsNumber(_) => JsNumber(BigDecimal(newCode))
      case _ => JsString(newCode)
    }
    rows.put(newCode, row + (key.head -> newKey))
    1
  }

  /** Updates the items that exist and inserts the others when asked: (updates, inserts). */
  def synchro(items: Seq[T], insertNew: Boolean): (Int, Int) = {
    val updates = items.map(update).sum
    (updates, if (insertNew) items.map(insert).sum else 0)
  }
}
